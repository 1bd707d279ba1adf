/*
 * Opens the life section as a web page as soon as the fragment's business step runs, and sets the
 * status-bar font colour when the fragment is shown or hidden. doBussiness hands the fixed URL to
 * WebUtil.jumpWebviewUrl. onHiddenChanged chooses a dark status-bar font only when alpha has
 * reached 255.
 */
package com.obrevo.rice.fragment;

import android.graphics.drawable.GradientDrawable;

import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.SecondHandActivityAdapter;
import com.obrevo.rice.util.WebUtil;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_my_life)
public class NewMyLifeFragment extends BaseFragment {
	
	public static NewMyLifeFragment newInstance() { return new NewMyLifeFragment(); }
	private ImmersionBar mImmersionBar;
	private SecondHandActivityAdapter mSecondHandActivityAdapter;
	private int alpha = 0;
	private GradientDrawable mTitleBackground;
	private long DELAY_TIME = 500;
	private int mIsHideHead;
	int mDistance = 0;
	int maxDistance = 255;
	String url = "https://market.example/new-market/#/index";
	
	@Override
	protected void doInit() {

	}
	
	@Override
	protected void doBussiness() {
		lifeBannerStatistics();
	}
	//function: 生活板块的webview
	private void lifeBannerStatistics() {
		
		// The page opens each time doBussiness runs, with 1 passed through to WebUtil unchanged.
		WebUtil.jumpWebviewUrl(getActivity(), url, 1);
	}
	
	private void initRecyclerView() {

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// A hidden fragment always gets the non-dark font; once visible again, dark font is used
		// only when alpha is 255 or more, for example 255 gives dark and 0 does not.
		if (hidden) {
			initImmersionBar(false);
		} else {//展示出来
			if (alpha >= 255) {
				initImmersionBar(true);
			} else {
				initImmersionBar(false);
			}
		}

	}
	
	protected void initImmersionBar(boolean darkFont) {
		// Any exception from ImmersionBar is printed and swallowed, so a status-bar failure leaves
		// the colours unchanged instead of crashing the fragment.
		try {
			mImmersionBar = ImmersionBar.with(this);
			mImmersionBar.statusBarDarkFont(darkFont, 0.2f);//状态栏颜色
			mImmersionBar.init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
