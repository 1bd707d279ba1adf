/*
 * Binds coin balance detail rows. The balance is divided by 100 and formatted, the end date is
 * trimmed, and the row is styled as expired or active from the isExpire flag, with a
 * soon-to-expire marker toggled after that. Clicks on the give button go through the quick
 * adapter's child-click mechanism. The three nested try blocks each print and swallow exceptions,
 * so any failure ends the rest of that row's binding without crashing.
 */
package com.obrevo.rice.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.RSCoinBalanceEntity;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.util.List;

public class BRSCoinAdapter extends BaseQuickAdapter<RSCoinBalanceEntity.DataBean.AccountBDetailsBean, BaseViewHolder> {
    public BRSCoinAdapter(int layoutResId, List<RSCoinBalanceEntity.DataBean.AccountBDetailsBean> data) {
        super(layoutResId, data);
    }

    public BRSCoinAdapter(List<RSCoinBalanceEntity.DataBean.AccountBDetailsBean> data) {
        super(data);
    }

    public BRSCoinAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RSCoinBalanceEntity.DataBean.AccountBDetailsBean item) {
        try {
            // Divides the raw balance by 100.0 before formatting; for example, 12345 becomes
            // 123.45.
            helper.setText(R.id.frag_has_expiration_tv_balance, "" + MoneyFormatUtil.dobCoverTwoDecimal(item.getBalance() / 100.0));
            // The give button is registered for child clicks on every row. On expired rows it is
            // also disabled and hidden.
            helper.addOnClickListener(R.id.frag_has_expiration_tv_give_rscoin);
            View view = helper.getView(R.id.frag_has_expiration_tv_will_expire);
            // Keeps the first 11 characters of the end date. An end date shorter than that throws
            // StringIndexOutOfBoundsException, which the outer catch handles, so the styling steps
            // below are skipped.
            helper.setText(R.id.frag_has_expiration_tv_identify_date, "有效期至：" + item.getEndDate().substring(0, 11));
            try {
                TextView balanceTextView = helper.getView(R.id.frag_has_expiration_tv_balance);
                TextView giveRSCoinTextView = helper.getView(R.id.frag_has_expiration_tv_give_rscoin);
                ImageView expired = helper.getView(R.id.frag_has_expiration_iv_expired);
                // Rows are recycled, so both branches set every view state explicitly. Otherwise
                // an expired row's grey styling would carry over to an active row that reuses the
                // holder. In both branches the give button ends up INVISIBLE.
                if (item.getIsExpire() == 1) {
                    giveRSCoinTextView.setEnabled(false);
                    giveRSCoinTextView.setClickable(false);
                    giveRSCoinTextView.setVisibility(View.INVISIBLE);
                    expired.setVisibility(View.VISIBLE);
                    view.setVisibility(View.INVISIBLE);
                    balanceTextView.setTextColor(Color.parseColor("#cccccc"));
                    giveRSCoinTextView.setBackgroundResource(R.color.color_cccccc);
                    // Returns early and skips the soon-to-expire check; the will-expire view was
                    // already hidden just above.
                    return;
                } else {
                    giveRSCoinTextView.setEnabled(true);
                    giveRSCoinTextView.setClickable(true);
                    giveRSCoinTextView.setVisibility(View.INVISIBLE);
                    expired.setVisibility(View.INVISIBLE);
                    balanceTextView.setTextColor(Color.parseColor("#ff553e"));
                    giveRSCoinTextView.setBackgroundResource(R.color.colorAccent);
                }
                try {
                    // Only non-expired items reach this check. A flag of 1 shows the will-expire
                    // view, and any other value hides it.
                    if (item.getSoonToExpire() == 1) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
