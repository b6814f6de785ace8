package com.prirovia.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.DatePicker;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * A DatePickerDialog that shows spinners under a Holo dialog theme on every Android version.
 * Android 7.0 (API 24) shows the calendar instead, which has no "day" and "month" spinners for
 * the callers to hide; there the picker's calendar delegate is swapped for the spinner delegate.
 */
public class FixedHoloDatePickerDialog extends DatePickerDialog {

    public FixedHoloDatePickerDialog(Context context, OnDateSetListener listener, int year,
                                     int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            useSpinners(context, year, monthOfYear, dayOfMonth);
        }
    }

    /**
     * The delegate classes are hidden framework classes, so they are reached by reflection.
     */
    private void useSpinners(Context context, int year, int monthOfYear, int dayOfMonth) {
        try {
            DatePicker datePicker = getDatePicker();
            Class<?> delegateClass = Class.forName("android.widget.DatePicker$DatePickerDelegate");
            Field delegateField = findField(DatePicker.class, delegateClass);
            Class<?> spinnerClass = Class.forName("android.widget.DatePickerSpinnerDelegate");
            if (delegateField.get(datePicker).getClass() == spinnerClass) {
                return;
            }
            datePicker.removeAllViews();
            Constructor<?> constructor = spinnerClass.getDeclaredConstructor(DatePicker.class,
                    Context.class, AttributeSet.class, int.class, int.class);
            constructor.setAccessible(true);
            Object spinnerDelegate = constructor.newInstance(datePicker, context, null,
                    android.R.attr.datePickerStyle, 0);
            delegateField.set(datePicker, spinnerDelegate);
            datePicker.init(year, monthOfYear, dayOfMonth, this);
            datePicker.setCalendarViewShown(false);
            datePicker.setSpinnersShown(true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot switch the date picker to spinners", e);
        }
    }

    /**
     * @return the accessible field of the given type declared by the class.
     */
    private static Field findField(Class<?> owner, Class<?> type) throws NoSuchFieldException {
        for (Field field : owner.getDeclaredFields()) {
            if (field.getType() == type) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new NoSuchFieldException(type.getName());
    }
}
