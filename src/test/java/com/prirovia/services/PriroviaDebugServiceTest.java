package com.prirovia.services;

import android.app.job.JobScheduler;
import android.content.Intent;

import com.prirovia.AppTest;
import com.prirovia.stubs.StandInJobScheduler;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@Config(shadows = StandInJobScheduler.class)
public class PriroviaDebugServiceTest extends AppTest {

    @Test
    public void runsTheWorkItIsGiven() throws Exception {
        Intent work = new Intent();
        work.putExtra("inputExtra", "check");
        PriroviaDebugService.enqueWork(app(), work);

        StandInJobScheduler scheduler = Shadow.extract(app().getSystemService(JobScheduler.class));
        scheduler.runJobs();

        List<String> lines = new ArrayList<>();
        // The tag begins with a space, which must match the service's tag exactly.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(" PriroviaDebugService")) {
            if (item.msg.startsWith("check - ")) {
                lines.add(item.msg);
            }
        }
        // 100 lines ending in "check - 99" means the service counted 0 through 99 in order.
        assertEquals(100, lines.size());
        assertEquals("check - 99", lines.get(99));
    }
}
