/*
 * Shows the outcome of a payment: the amounts, order number and payee come from intent extras and
 * are written in doBussiness, while the A and B balances and the six-month expiring amount are
 * first drawn from extras "A", "B" and "S" and then redrawn from the queryRSCoinInfo response
 * handled under flag 52. That response also stores totalAmount, which both balance rows pass on
 * when opening MyRSSpecialAreaActivity. Result code 10321 is set both during initialisation and
 * when the response arrives.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.MoneyTypeEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;

import flyn.Eyes;

import java.math.BigDecimal;
import java.text.NumberFormat;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_erwei_pay_result)
public class ErweiPayResultActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

	@ViewInject(R.id.act_pay_result_ll_back)
	private LinearLayout llback;
	@ViewInject(R.id.act_pay_result_tv_sum_money)
	private TextView sumMoney; // 交易金额
	@ViewInject(R.id.act_pay_result_tv_real_paid)
	private TextView realPay; // 实付金
	@ViewInject(R.id.act_pay_result_tv_orderNo)
	private TextView orderNumber; // 订单编号
	@ViewInject(R.id.act_pay_result_tv_seller)
	private TextView Payee; // 收款方

	@ViewInject(R.id.act_erwei_text_six_month_expired_rscoin)
	private TextView dataRscoin;

	@ViewInject(R.id.act_erwei_ll_six_month_expired_rscoin)
	private LinearLayout expirationData;

	@ViewInject(R.id.rd_details_ll)
	private LinearLayout mRdDetailsLl;
	@ViewInject(R.id.act_erwei_ll_rscoin_ab)
	private LinearLayout mLlRsCoinBalance;
	@ViewInject(R.id.act_erwei_text_a_rscoin)
	private TextView aRscoin;

	@ViewInject(R.id.act_erwei_text_b_rscoin)
	private TextView bRscoin;
	private String realPaid;
	private String orderNo;
	private String sum;
	private String merchantName;
	/**
	 * aAmount, bAmount and sixMonthExpiredAmount start as the intent extras and are replaced by
	 * the values from the queryRSCoinInfo response.
	 */
	private String aAmount;
	private String bAmount;
	/**
	 * Set only from the response; until then it is null and the balance rows pass "0" instead.
	 */
	private String totalAmount;
	private String sixMonthExpiredAmount;

	@Override
	protected void doInit() {
		Eyes.setStatusBarLightMode(this, Color.WHITE);
		llback.setOnClickListener(this);
		mRdDetailsLl.setOnClickListener(this);
		mLlRsCoinBalance.setOnClickListener(this);
		initIntentData();
	}

	/**
	 * 获取上个页面传递过来的数据
	 */

	private void initIntentData() {

		Intent intent = getIntent();
		realPaid = intent.getStringExtra("realPaid");
		orderNo = intent.getStringExtra("orderNo");
		sum = intent.getStringExtra("sum");
		merchantName = intent.getStringExtra("merchantName");
		aAmount = intent.getStringExtra("A");
		bAmount = intent.getStringExtra("B");
		sixMonthExpiredAmount = intent.getStringExtra("S");

		// A value is shown only if it is non-null, non-empty and not the text "null"; the
		// constant-first equals calls tolerate null. Example: "12.345" rounds half up to 12.35 and
		// prints after the A label as 12.35 without grouping, while "1000.5" prints as 1000.5
		// because trailing zeros are dropped. A non-numeric string makes the BigDecimal
		// constructor throw NumberFormatException, which this method does not catch.
		if (!"".equals(aAmount) && !"null".equals(aAmount) && aAmount != null) {

			BigDecimal bigDecimal = new BigDecimal(aAmount);
			bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
			double aFormat = bigDecimal.doubleValue();
			// NumberFormat.getInstance uses the default locale, so the decimal separator follows
			// the device settings.
			NumberFormat numberFormat = NumberFormat.getInstance();
			// 设置是否使用分组
			numberFormat.setGroupingUsed(false);
			// 最多保留两位小数
			numberFormat.setMaximumFractionDigits(2);
			aRscoin.setText("A类: " + numberFormat.format(aFormat));

		} else {

			aRscoin.setVisibility(View.GONE);

		}

		if (bAmount != null && !bAmount.equals("") && !bAmount.equals("null")) {

			BigDecimal bigDecimal = new BigDecimal(bAmount);
			bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
			double bFormat = bigDecimal.doubleValue();
			NumberFormat numberFormat = NumberFormat.getInstance();
			// 设置是否使用分组
			numberFormat.setGroupingUsed(false);
			// 最多保留两位小数
			numberFormat.setMaximumFractionDigits(2);
			bRscoin.setText("B类: " + numberFormat.format(bFormat));

		} else {

			bRscoin.setVisibility(View.GONE);

		}

		// The expiring amount is hidden when it parses to zero, so "0" and "0.00" both hide the
		// row; a parse failure is printed and leaves the row as it was.
		if (sixMonthExpiredAmount != null && !sixMonthExpiredAmount.equals("") && !sixMonthExpiredAmount.equals("null")) {

			try {
				Double aDouble = Double.parseDouble(sixMonthExpiredAmount);
				if (aDouble == 0) {

					dataRscoin.setVisibility(View.GONE);

				} else {

					dataRscoin.setVisibility(View.VISIBLE);
					BigDecimal dataDecimal = new BigDecimal(sixMonthExpiredAmount);
					dataDecimal = dataDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
					double sixMonthExpiredFormat = dataDecimal.doubleValue();
					NumberFormat numberFormat1 = NumberFormat.getInstance();
					// 设置是否使用分组
					numberFormat1.setGroupingUsed(false);
					// 最多保留两位小数
					numberFormat1.setMaximumFractionDigits(2);
					dataRscoin.setText("6个月内即将到期B类荣豆额度：" + numberFormat1.format(sixMonthExpiredFormat));

				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}


		} else {

			dataRscoin.setVisibility(View.GONE);

		}

		// The result code is set without a data intent, so the caller sees only 10321 when this
		// screen finishes.
		setResult(10321);

	}

	@Override
	protected void doBussiness() {

		sumMoney.setText(sum);
		realPay.setText(realPaid);
		orderNumber.setText(orderNo);
		Payee.setText(merchantName);

		// The balance response returns through onSuccess under flag 52.
		DataInterface.queryRSCoinInfo(this, MyApplication.userCode);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.act_pay_result_ll_back: // 返回
				finish();
				break;

			case R.id.rd_details_ll:

				// Both rows open the same screen; an empty or not yet loaded totalAmount is sent
				// as "0".
				if (totalAmount != null && !totalAmount.equals("")) {
					Intent intent = new Intent(this, MyRSSpecialAreaActivity.class);
					intent.putExtra("userCode", MyApplication.userCode);
					intent.putExtra("totalAmount", totalAmount);
					startActivity(intent);
				} else {
					Intent intent = new Intent(this, MyRSSpecialAreaActivity.class);
					intent.putExtra("userCode", MyApplication.userCode);
					intent.putExtra("totalAmount", "0");
					startActivity(intent);
				}

				break;

			case R.id.act_erwei_ll_rscoin_ab:
				if (totalAmount != null && !totalAmount.equals("")) {
					Intent intent = new Intent(this, MyRSSpecialAreaActivity.class);
					intent.putExtra("userCode", MyApplication.userCode);
					intent.putExtra("totalAmount", totalAmount);
					startActivity(intent);
				} else {
					Intent intent = new Intent(this, MyRSSpecialAreaActivity.class);
					intent.putExtra("userCode", MyApplication.userCode);
					intent.putExtra("totalAmount", "0");
					startActivity(intent);
				}

				break;

		}

	}

	@Override
	public void onSuccess(String result, int requestFlag) {

		// Only flag 52 is handled; setResult runs again before parsing, whatever the response
		// code.
		switch (requestFlag) {
			case 52:
				setResult(10321);
				howMoneyAAndB(result);
				break;
		}
	}

	private void howMoneyAAndB(String result) {
		try {
			MoneyTypeEntity singleBean = JsonParserUtil.getSingleBean(result, MoneyTypeEntity.class);
			// The response code is compared as the string "0"; any other code shows the returned
			// message as an error toast.
			if (singleBean.getCode().equals("0")) {

				aAmount = singleBean.getData().getA();
				bAmount = singleBean.getData().getB();
				totalAmount = singleBean.getData().getR();
				// String concatenation never yields null: a null reference becomes the text
				// "null", which the check below rejects.
				sixMonthExpiredAmount = singleBean.getData().getS() + "";

				if (aAmount != null && !aAmount.equals("") && !aAmount.equals("null")) {
					BigDecimal bigDecimal = new BigDecimal(aAmount);
					bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
					double aFormat = bigDecimal.doubleValue();
					NumberFormat numberFormat = NumberFormat.getInstance();
					// 设置是否使用分组
					numberFormat.setGroupingUsed(false);
					// 最多保留两位小数
					numberFormat.setMaximumFractionDigits(2);
					// Visibility is set explicitly in both branches because the intent values may
					// have hidden a row that the response now fills, and vice versa.
					aRscoin.setVisibility(View.VISIBLE);
					aRscoin.setText("A类: " + numberFormat.format(aFormat));
				} else {
					aRscoin.setVisibility(View.GONE);
				}

				if (bAmount != null && !bAmount.equals("") && !bAmount.equals("null")) {
					BigDecimal bigDecimal = new BigDecimal(bAmount);
					bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
					double bFormat = bigDecimal.doubleValue();

					NumberFormat numberFormat = NumberFormat.getInstance();
					// 设置是否使用分组
					numberFormat.setGroupingUsed(false);
					// 最多保留两位小数
					numberFormat.setMaximumFractionDigits(2);
					bRscoin.setVisibility(View.VISIBLE);
					bRscoin.setText("B类: " + numberFormat.format(bFormat));

				} else {
					bRscoin.setVisibility(View.GONE);
				}

				// Same zero and parse rules as in initIntentData; e.g. "3.456" shows 3.46, and
				// "0.0" hides the row.
				if (!sixMonthExpiredAmount.equals("") && !sixMonthExpiredAmount.equals("null") && sixMonthExpiredAmount != null) {
					if (sixMonthExpiredAmount != null) {
						try {
							Double aDouble = Double.parseDouble(sixMonthExpiredAmount);
							if (aDouble == 0) {
								dataRscoin.setVisibility(View.GONE);
							} else {
								dataRscoin.setVisibility(View.VISIBLE);
								BigDecimal dataDecimal = new BigDecimal(sixMonthExpiredAmount);
								dataDecimal = dataDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
								double sixMonthExpiredFormat = dataDecimal.doubleValue();
								NumberFormat numberFormat1 = NumberFormat.getInstance();
								// 设置是否使用分组
								numberFormat1.setGroupingUsed(false);
								// 最多保留两位小数
								numberFormat1.setMaximumFractionDigits(2);
								dataRscoin.setText("6个月内即将到期B类荣豆额度：" + numberFormat1.format(sixMonthExpiredFormat));

							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}

					}
				} else {
					dataRscoin.setVisibility(View.GONE);
				}


			} else {
				ToastUtil.showError(this, singleBean.getMessage());
			}
		} catch (Exception e) {
			// Any other exception during parsing, including a NumberFormatException from the
			// BigDecimal constructors, is printed and stops the update at that point.
			e.printStackTrace();
		}
	}

	@Override
	public void onError(Throwable ex, int requestFlag) {
		// Request failures show the throwable's message as an error toast.
		ToastUtil.showError(this, ex.getMessage());
	}

	@Override
	public void onCancelled(int requestFlag) {
		Log.e("TAG", "ErweiPayResultActivity onCancelled()==" + requestFlag);
	}

}
