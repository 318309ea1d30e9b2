package com.hg.framework;

import android.view.KeyEvent;
import android.view.MotionEvent;

//! interface used for mouse and keyboard handling
public interface IInputListener {
	void onGenericMotionEvent(MotionEvent event);
	void onKeyDown(int keyCode, KeyEvent event);
	void onKeyUp(int keyCode, KeyEvent event);
}
