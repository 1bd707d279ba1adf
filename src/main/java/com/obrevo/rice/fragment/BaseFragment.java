/*
 * Base class for fragments whose layout is inflated and injected by xUtils. Once the view exists,
 * it calls the subclass hooks doInit and then doBussiness. It also holds static click throttles
 * that share one timestamp, a numeric-string check and a direction setting.
 */
package com.obrevo.rice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.x;

public abstract class BaseFragment extends Fragment {
	/** 左进左出 */
	public static final int DIRECTION_LEFT_IN_LEFT_OUT = 0;
	/** 左进右出 */
	public static final int DIRECTION_LEFT_IN_RIGHT_OUT = 1;
	/** 右进右出 */
	public static final int DIRECTION_RIGHT_IN_RIGHT_OUT = 2;
	/** 右进左出 */
	public static final int DIRECTION_RIGHT_IN_LEFT_OUT = 3;

	/**
	 * Set when onCreateView inflates and injects the view. If that did not happen, onViewCreated
	 * injects into the view that already exists.
	 */
	private boolean injected = false;
	private int direction = DIRECTION_LEFT_IN_LEFT_OUT;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		injected = true;
		return x.view().inject(this, inflater, container);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (!injected) {
			x.view().inject(this, this.getView());
		}

		// doInit runs first, so subclasses set up layout managers and EventBus before doBussiness
		// sends its first request.
		doInit();
		doBussiness();
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		// Returning null gives the fragment no custom enter or exit animation.
		return null;
	}

	protected abstract void doInit();

	protected abstract void doBussiness();

	/**
	 * Shared by both throttles across all subclasses, so a click accepted by one also starts the
	 * waiting window for the other.
	 */
	private static long lastClickTime;

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		System.out.println(lastClickTime +"_====="+timeD);
		// A click is rejected only when it comes 1 to 1999 ms after the last accepted one. For
		// example, clicks at t, t+1500 and t+2500 return true, false and true.
		if ( 0 < timeD && timeD < 2000) {
			return false;
		}       
		lastClickTime = time;
		System.out.println(lastClickTime +"_====="+time);
		return true;
	}

	/**
	 * 接口防重复
	 * @return
	 */
	public static boolean isInterfaceDoubleClick() {
		// Works like isFastDoubleClick but with a 1200 ms window. A zero or negative difference
		// also counts as allowed.
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		System.out.println(lastClickTime +"_====="+timeD);
		if ( 0 < timeD && timeD < 1200) {
			return false;
		}       
		lastClickTime = time;
		System.out.println(lastClickTime +"_====="+time);
		return true;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}
	
   //判断字符是否为纯数字
    public static boolean isNumeric(String str){
        if(str!=null){
        	// Spaces are removed before matching, so "12 34" counts as numeric; null returns
        	// false.
        	str = str.replace(" ", "");
        	 Pattern pattern = Pattern.compile("[0-9]*");
             Matcher isNum = pattern.matcher(str);
             return isNum.matches();
        }
        return false;
   }
}
