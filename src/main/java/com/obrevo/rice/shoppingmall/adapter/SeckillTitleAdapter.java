/*
 * Renders one tab per flash-sale session, showing the session's start time as hour:minute, a
 * background that follows the selected flag, and a status label such as tomorrow, a given day,
 * coming soon or live. The label compares the start time with a current time: the first product's
 * current time, or the device clock when the session has no products. The comparison goes through
 * DatesUtil.getDataReduce, refined by getTimeData's calendar-day difference and the device's day
 * of month. Start dates must be "yyyy-MM-dd HH:mm:ss" strings, or the splits below throw.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.SeckillActivityListBean;
import com.obrevo.rice.util.DatesUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class SeckillTitleAdapter extends BaseQuickAdapter<SeckillActivityListBean.DataBean.AllActivityBean, BaseViewHolder> {

    public SeckillTitleAdapter(int layoutResId, List<SeckillActivityListBean.DataBean.AllActivityBean> listData) {
        super(layoutResId, listData);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillActivityListBean.DataBean.AllActivityBean bean) {
        RelativeLayout rl = helper.getView(R.id.mall_shopping_seckill_item);
        // The selected flag is only read here; whoever changes it must refresh the adapter to move
        // the highlight.
        if (bean.isSelected()) { //这里判断选中状态
            rl.setBackground(mContext.getResources().getDrawable(R.drawable.mall_shopping_seckill_tab_item_bg));
        } else {
            rl.setBackground(mContext.getResources().getDrawable(R.drawable.mall_shopping_seckill_tab_item_noselected_bg));
        }
        String date = bean.getStartDate();
        // The product's own current time is preferred so the label follows that clock; the device
        // time in the same format is used only for an empty session.
        String currentTime = bean.getProducts().isEmpty()
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
                : bean.getProducts().get(0).getCurrentTime();
        // Splitting on whitespace and then on colons turns a start of "yyyy-MM-dd 10:00:00" into
        // the title "10:00".
        String[] s = date.split("\\s+");
        String[] s2 = s[1].split(":");
        helper.setText(R.id.act_seckill_title, s2[0] + ":" + s2[1]);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String[] s3 = s[0].split("-");
        // Day-of-month part of the start date, compared later with the device's day.
        String dateday = s3[2];

        String[] s4 = currentTime.split(" ");
        String[] s5 = s4[1].split(":");
        String currTime = s5[1];

        //计算当前时间与秒杀开始时间之差
        List<String> scope = DatesUtil.getDataReduce(currentTime, date);

        // Device day of month, used to tell a start later today from one after midnight.
        Calendar cal = Calendar.getInstance();
        //当前号
        int day = cal.get(Calendar.DATE);


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Calendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(new Date());
        gregorianCalendar.add(Calendar.DATE, 1); //明天的日期
        String tomorrow = sdf.format(gregorianCalendar.getTime());

        String today = df.format(new java.util.Date());
        // getTimeData parses only the leading yyyy-MM-dd of both strings, so this is the
        // calendar-day gap between now and the start, for example 1 when the start is tomorrow at
        // any hour.
        long starttime = getTimeData(today, date);


        // Index 0 of the difference is treated as whole days and indexes 1 to 3 as finer parts.
        // When the list is empty, no label is set.
        if (scope.size() > 0) {
            // A start one or more days ahead reads "tomorrow" if it falls on the next calendar
            // date, otherwise "<day of month>日开抢", using the start date's day.
            if (Double.parseDouble(scope.get(0)) >= 1) {//相差大于24小时
                String[] s6 = s[0].split("-");
                if (starttime == 1) {
                    helper.setText(R.id.mall_tab_tv, "明日开抢");
                } else {
                    helper.setText(R.id.mall_tab_tv, s6[2] + "日开抢");
                }
            } else if (Double.parseDouble(scope.get(0)) > 0) {

                // A positive day part below one is labelled tomorrow as well.
                helper.setText(R.id.mall_tab_tv, "明日开抢");

            } else if (Double.parseDouble(scope.get(1)) > 0 || Double.parseDouble(scope.get(2)) > 0 || Double.parseDouble(scope.get(3)) > 0) {
                // Only finer parts remain positive, so the start is still ahead. If the start's
                // day of month differs from today's, for example now 23:30 and the start at 00:00,
                // it is labelled tomorrow; otherwise it is coming soon.
                if (day != Integer.parseInt(dateday)) {
                    helper.setText(R.id.mall_tab_tv, "明日开抢");
                } else {
                    helper.setText(R.id.mall_tab_tv, "即将开抢");
                }
            } else {
                // No part is positive, so the start time has been reached and the session is shown
                // as live.
                helper.setText(R.id.mall_tab_tv, "正在秒杀");
            }
        }
    }

    /**
     * Returns whole days from nowtime to seckilltime, judged by date alone. Both dates are moved
     * to midnight before subtracting, so 23:50 on the 18th against 00:10 on the 19th gives 1. If
     * either string fails to parse, the stack trace is printed and 0 is returned.
     */
    public long getTimeData(String nowtime, String seckilltime) {  //比较相差的天数
        long a = 0;
        try {
            SimpleDateFormat myFmt1 = new SimpleDateFormat("yyyy-MM-dd");
            Date dateOne = myFmt1.parse(nowtime);
            Date dateTwo = myFmt1.parse(seckilltime);

            Calendar c = Calendar.getInstance();
            c.setTime(dateOne);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            long longDateOne = c.getTimeInMillis();
            c.setTime(dateTwo);

            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            long diff = c.getTimeInMillis() - longDateOne;
            // Milliseconds per day, 86,400,000; integer division drops any remainder.
            a = diff / (24 * 60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return a;
    }
}
