/*
 * Stands in for the system's job scheduler (JobScheduler, as JobIntentService enqueues its work
 * on it). Robolectric's own scheduler records a job but drops its work; this one also keeps the
 * work enqueued for each job, and runJobs() runs the jobs as the system would: it binds each job's
 * service, starts the job, hands the service the job's work items one by one through the job
 * callback, and ends the job once the service asks for work and none is left.
 * Use it with @Config(shadows = StandInJobScheduler.class), and reach it with
 * Shadow.extract(context.getSystemService(JobScheduler.class)).
 */
package com.prirovia.stubs;

import android.app.Notification;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class StandInJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    /** The work enqueued for each job id and not handed out yet. */
    private final Map<Integer, Deque<JobWorkItem>> mWork = new HashMap<>();

    private int mNextWorkId = 1;

    @Override
    @Implementation
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (mWork) {
            work.setWorkId(mNextWorkId++);
            mWork.computeIfAbsent(job.getId(), id -> new ArrayDeque<>()).add(work);
        }
        return super.enqueue(job, work);
    }

    /**
     * Runs every pending job to its end (at most 10 s each), running the main looper meanwhile.
     */
    public void runJobs() throws Exception {
        for (JobInfo job : getAllPendingJobs()) {
            cancel(job.getId());
            runJob(job);
        }
    }

    private void runJob(JobInfo job) throws Exception {
        final int jobId = job.getId();
        final boolean[] finished = {false};
        IJobCallback.Stub callback = new IJobCallback.Stub() {
            @Override
            public JobWorkItem dequeueWork(int id) {
                synchronized (mWork) {
                    Deque<JobWorkItem> queue = mWork.get(id);
                    JobWorkItem work = (queue == null) ? null : queue.poll();
                    if (work == null) {
                        finished[0] = true;
                    }
                    return work;
                }
            }

            @Override
            public boolean completeWork(int id, int workId) {
                return true;
            }

            @Override
            public void jobFinished(int id, boolean reschedule) {
                synchronized (mWork) {
                    finished[0] = true;
                }
            }

            @Override
            public void acknowledgeStartMessage(int id, boolean ongoing) {
            }

            @Override
            public void acknowledgeStopMessage(int id, boolean reschedule) {
            }

            @Override
            public void acknowledgeGetTransferredDownloadBytesMessage(int id, int workId, long bytes) {
            }

            @Override
            public void acknowledgeGetTransferredUploadBytesMessage(int id, int workId, long bytes) {
            }

            @Override
            public void updateEstimatedNetworkBytes(int id, JobWorkItem item, long download, long upload) {
            }

            @Override
            public void updateTransferredNetworkBytes(int id, JobWorkItem item, long download, long upload) {
            }

            @Override
            public void setNotification(int id, int notificationId, Notification notification, int policy) {
            }
        };

        Class<? extends Service> serviceClass = Class.forName(job.getService().getClassName()).asSubclass(Service.class);
        ServiceController<? extends Service> controller = Robolectric.buildService(serviceClass).create();
        IJobService engine = IJobService.Stub.asInterface(controller.get().onBind(new Intent()));
        engine.startJob(new JobParameters(callback, null, jobId, job.getExtras(), job.getTransientExtras(),
                null, 0, false, false, false, null, null, null));

        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (mWork) {
                if (finished[0]) {
                    break;
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("job " + jobId + " did not finish");
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        controller.destroy();
    }
}
