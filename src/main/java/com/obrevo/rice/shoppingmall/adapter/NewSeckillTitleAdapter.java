/*
 * Binds one session tab of the flash-sale title strip: a highlighted background when selected, the
 * start time as hour and minute, and a status label. The label is chosen from the list
 * DatesUtil.getDataReduce returns for now versus the start, plus the calendar-day gap from
 * getTimeData and a day-of-month comparison.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.AllActivityListEntity;
import com.obrevo.rice.util.DatesUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class NewSeckillTitleAdapter extends BaseQuickAdapter<AllActivityListEntity.DataBean, BaseViewHolder> {

    public NewSeckillTitleAdapter(int layoutResId, List<AllActivityListEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllActivityListEntity.DataBean item) {
        RelativeLayout seckill_item = helper.getView(R.id.mall_shopping_seckill_item);
        if (item.isSelected()) {
            seckill_item.setBackground(mContext.getResources().getDrawable(R.drawable.mall_shopping_seckill_tab_item_bg));
        } else {
            seckill_item.setBackground(mContext.getResources().getDrawable(R.drawable.mall_shopping_seckill_tab_item_noselected_bg));
        }

        // The start string must hold a dash-separated date and a colon-separated time split by
        // whitespace; otherwise the array indexing below throws.
        String startDatetime = item.getStartDate();
        //获取当前日期

        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date();
        String nowDatetime = sdf.format(date);
        String[] dates = startDatetime.split("\\s+");
        String[] datess = dates[1].split(":");
        helper.setText(R.id.act_seckill_title, datess[0] + ":" + datess[1]);
        // Day-of-month part of the start date, compared with today's day of month further down.
        String dayStart = dates[0].split("-")[2];
        String dayNow = nowDatetime.split(" ")[1].split(":")[1];

        List<String> data = DatesUtil.getDataReduce(nowDatetime, startDatetime);


        int dateCurrent = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = new GregorianCalendar();
        ca.setTime(new Date());
        ca.add(Calendar.DATE, 1);
        String tomorrowDate = df.format(ca.getTime());

        // Both strings are full datetimes, but getTimeData parses only the leading yyyy-MM-dd, so
        // this is the number of calendar days from today to the start day, with 1 meaning the next
        // day.
        long diffTime = getTimeData(sdf.format(new Date()), startDatetime);
        // An empty list leaves the label unchanged; elements 1 to 3 are read only when element 0
        // is zero or less, so the list must then hold at least four numeric strings.
        if (data.size() > 0) {
            if (Double.parseDouble(data.get(0)) >= 1) {
                String[] dataN = dates[0].split("-");
                // With element 0 at 1 or more, a start on the next calendar day gets the tomorrow
                // label and any later day shows the start's day of month, such as "15日开抢".
                if (diffTime == 1) {
                    helper.setText(R.id.mall_tab_tv, "明日开抢");
                } else {
                    helper.setText(R.id.mall_tab_tv, dataN[2] + "日开抢");
                }
            } else if (Double.parseDouble(data.get(0)) > 0) {
                helper.setText(R.id.mall_tab_tv, "明日开抢");
            } else {
                // With any of elements 1 to 3 positive, a start on a different day of month than
                // today gets the tomorrow label and the same day gets the coming-soon label; when
                // none is positive the tab shows the sale as running.
                if (Double.parseDouble(data.get(1)) > 0 || Double.parseDouble(data.get(2)) > 0 || Double.parseDouble(data.get(3)) > 0) {
                    if (dateCurrent != Integer.parseInt(dayStart)) {
                        helper.setText(R.id.mall_tab_tv, "明日开抢");
                    } else {
                        helper.setText(R.id.mall_tab_tv, "即将开抢");
                    }
                } else {
                    helper.setText(R.id.mall_tab_tv, "正在秒杀");
                }
            }

        }
    }

    /**
     * 计算起始日期和结束时间的时间差
     */
    public long getTimeData(String startTime, String endTime) {
        // Both inputs are parsed with yyyy-MM-dd, which reads only the leading date and ignores a
        // trailing time, then set to midnight; the millisecond gap divided by one day truncates.
        // Example: today to the next day gives 1, an earlier end gives a negative count, and a
        // parse failure returns 0 just like a same-day pair.
        long diff = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date startDay = simpleDateFormat.parse(startTime);
            Date endDay = simpleDateFormat.parse(endTime);
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(startDay);
            calendarStart.set(Calendar.HOUR_OF_DAY, 0);
            calendarStart.set(Calendar.MINUTE, 0);
            calendarStart.set(Calendar.SECOND, 0);
            long s = calendarStart.getTimeInMillis();
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(endDay);
            calendarEnd.set(Calendar.HOUR_OF_DAY, 0);
            calendarEnd.set(Calendar.MINUTE, 0);
            calendarEnd.set(Calendar.SECOND, 0);
            long e = calendarEnd.getTimeInMillis();
            long m = e - s;
            diff = m / (24 * 60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }
}
