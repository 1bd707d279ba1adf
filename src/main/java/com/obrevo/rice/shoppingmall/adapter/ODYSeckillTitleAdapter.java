/*
 * Binds the top tab strip of flash-sale sessions and runs a countdown for the session in progress.
 * convert sizes each tab to a quarter of the screen width less a margin, labels it by status and
 * date, and for status 1 calls setCountDown, which keeps one CountDownTimer per key in
 * countDownCounters. When a timer finishes it notifies the CallBackNext listener, if one is set,
 * and cancels every stored timer; timers otherwise run until they finish or cancelAllTimers is
 * called.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.OdyKillActivityEntity;
import com.obrevo.rice.util.DensityUtil;
import com.obrevo.rice.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ODYSeckillTitleAdapter extends BaseQuickAdapter<OdyKillActivityEntity.DataBean, BaseViewHolder> {

    /**
     * Running timers keyed by the hash of the item's now string; items with the same now string
     * share one slot, so binding a second one cancels the first one's timer.
     */
    private SparseArray<CountDownTimer> countDownCounters = new SparseArray<>();
    private CallBackNext callBackNext;

    public ODYSeckillTitleAdapter(int layoutResId, List<OdyKillActivityEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OdyKillActivityEntity.DataBean item) {
        //mall顶部秒杀列表
        RelativeLayout seckill_item = helper.getView(R.id.ody_mall_shopping_seckill_item);
        ViewGroup.LayoutParams layoutParams = seckill_item.getLayoutParams();
        // Four tabs share the screen width left after 77dp, and integer division drops the
        // remainder. Example: on a 1080px screen where 77dp becomes 231px, (1080 - 231) / 4 gives
        // 212px.
        layoutParams.width = (DensityUtil.getScreenWidth(mContext, false) - DensityUtil.dip2px(mContext, 77)) / 4;
        seckill_item.setLayoutParams(layoutParams);

        //进行中
        if (item.getStatus() == 1) {
            helper.setText(R.id.ody_mall_tab_tv, "抢购中");
            setCountDown(helper, item);
        } else {
            String dateTime = item.getDateTime();
            String now = item.getNow();
            String[] split = dateTime.split(" ");
            String[] split1 = now.split(" ");
            // Date parts are compared as strings, so dateTime and now must use the same date
            // format; a same-day session reads coming soon and a later one shows its day of month,
            // such as "15日开抢".
            if (split[0].equals(split1[0])) {
                helper.setText(R.id.ody_mall_tab_tv, "即将开抢");
            } else {
                String[] split2 = split[0].split("-");
                String s = split2[2];
                helper.setText(R.id.ody_mall_tab_tv, split2[2] + "日开抢");
            }
        }
        if (item.isSelected()) {
            seckill_item.setBackground(mContext.getResources().getDrawable(R.drawable.mall_shopping_seckill_tab_item_bg));
        } else {
            seckill_item.setBackground(mContext.getResources().getDrawable(R.drawable.mall_shopping_seckill_tab_item_noselected_bg));
        }
        String[] timeSplit = item.getDateTime().split(" ");
        // The text after the first space of dateTime, its time part, becomes the tab title.
        helper.setText(R.id.ody_act_seckill_title, timeSplit[1]);
    }

    private void setCountDown(BaseViewHolder helper, OdyKillActivityEntity.DataBean item) {
        // A timer already stored under this key is cancelled first, so rebinding the same row does
        // not leave two countdowns running.
        CountDownTimer countDownCounter = countDownCounters.get(item.getNow().hashCode());
        if (countDownCounter != null) {
            countDownCounter.cancel();
        }
        String dat = item.getDateTimeInMillis();
        String now = item.getNow();
        String end = item.getEndDateTime();
        Log.e("TAG", "dat----" + dat + "---now---" + now + "----end----" + end);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // All three strings must match yyyy-MM-dd HH:mm:ss; a parse failure only prints the
            // stack trace and no timer starts.
            Date nowDate = simpleDateFormat.parse(now);
            Date datDate = simpleDateFormat.parse(dat);
            Date endDate = simpleDateFormat.parse(end);
            long nowMillisecond = nowDate.getTime();//本地时间的时间戳
            long datNowTimeMillisecond = datDate.getTime();
            long endNowTimeMillisecond = endDate.getTime();
            // A timer starts only when now lies strictly after the start and before the end; its
            // length is the time left, e.g. now 10:00:00 and end 12:00:00 give 7,200,000 ms,
            // ticking every second.
            if (nowMillisecond > datNowTimeMillisecond && nowMillisecond < endNowTimeMillisecond) {
                Log.e("TAG","秒杀进行中----");
                long expirationTime = endNowTimeMillisecond - nowMillisecond;
                Log.e("TAG", "expirationTime ----" + expirationTime);
                Date date = new Date();
                CountDownTimer newCountDownCounter = new CountDownTimer(expirationTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick only logs, reusing the one Date object to format the remaining
                        // milliseconds.
                        date.setTime(millisUntilFinished);
                        Log.e("TAG", "时间： " + simpleDateFormat.format(date) + "--millis----" + TimeUtils.getCountTimeByLong(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        Log.e("TAG", "完成---");
                        if (callBackNext != null){
                            callBackNext.next(true);
                        }
                        cancelAllTimers();
                    }
                }.start();
                countDownCounters.put(item.getNow().hashCode(), newCountDownCounter);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancels each stored timer but leaves the entries in the map, so a later setCountDown for the
     * same key still finds the old timer and cancels it again.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        int size = countDownCounters.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer myCountDownTimer = countDownCounters.get(countDownCounters.keyAt(i));
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
            }
        }
    }

    /**
     * Listener told when the running session's countdown finishes; the flag passed here is always
     * true.
     */
    public interface CallBackNext{
        void next(boolean b);
    }

    public void setCallBackNext(CallBackNext callBackNext) {
        this.callBackNext = callBackNext;
    }

    /**
     * 计算起始日期和结束时间的时间差
     */
    public long getTimeData(String startTime, String endTime) {
        // Each argument is read only up to its yyyy-MM-dd prefix and moved to midnight, so the
        // result is the whole-day gap from start to end, truncated toward zero. Example: a start
        // on one day and an end on the next gives 1; unparsable input returns 0.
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
