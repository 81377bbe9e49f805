/*
 * Stand-in for the date picker library's DatePickDialog (not served by any registry here): a
 * dialog with a year, a month and (for TYPE_YMD) a day wheel, a line showing the picked date in
 * the message format, and a 确定 button that hands the picked Date to the sure listener.
 */
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickDialog extends Dialog {
    private int yearLimit = 10;
    private DateType type = DateType.TYPE_YMD;
    private String messageFormat = "yyyy-MM-dd";
    private OnChangeLisener changeListener;
    private OnSureLisener sureListener;
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;
    private TextView message;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setType(DateType type) {
        this.type = type;
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setOnChangeLisener(OnChangeLisener changeListener) {
        this.changeListener = changeListener;
    }

    public void setOnSureLisener(OnSureLisener sureListener) {
        this.sureListener = sureListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calendar now = Calendar.getInstance();
        LinearLayout wheels = new LinearLayout(getContext());
        year = wheel(wheels, now.get(Calendar.YEAR) - yearLimit, now.get(Calendar.YEAR) + yearLimit, now.get(Calendar.YEAR));
        month = wheel(wheels, 1, 12, now.get(Calendar.MONTH) + 1);
        day = wheel(wheels, 1, 31, now.get(Calendar.DAY_OF_MONTH));
        day.setVisibility(type == DateType.TYPE_YM ? View.GONE : View.VISIBLE);
        message = new TextView(getContext());
        Button sure = new Button(getContext());
        sure.setText("确定");
        sure.setOnClickListener(v -> {
            if (sureListener != null) sureListener.onSure(getDate());
        });
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(message);
        root.addView(wheels);
        root.addView(sure);
        setContentView(root);
        changed();
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setOnValueChangedListener((p, oldValue, newValue) -> changed());
        parent.addView(picker);
        return picker;
    }

    private void changed() {
        Calendar month = Calendar.getInstance();
        month.set(year.getValue(), this.month.getValue() - 1, 1);
        day.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date date = getDate();
        message.setText(new SimpleDateFormat(messageFormat).format(date));
        if (changeListener != null) changeListener.onChanged(date);
    }

    /** The picked date at its start; the first of the month for TYPE_YM. */
    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, type == DateType.TYPE_YM ? 1 : day.getValue());
        return calendar.getTime();
    }
}
