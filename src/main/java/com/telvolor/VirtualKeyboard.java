/*
 * Builds an on-screen grid of letter keys inside a supplied FrameLayout and tears it down again.
 * The constructor stores the container and reads the screen width. show() then creates one KeyView
 * per letter across three rows, positions each one by its margins and records it in keys. hide()
 * removes those views. The visible flag turns a repeated show() or hide() into a no-op. Each key
 * flips between an enlarged and a shrunk size on toggle(), passing its keyCode to m.s.
 */
package com.telvolor;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.m;

import java.util.ArrayList;
import java.util.List;

public final class VirtualKeyboard {
	private FrameLayout container;
	public boolean visible = false;
	private int screenWidth;
    public List<KeyView> keys = new ArrayList<>();	
	public final class KeyView
	extends FrameLayout 
	{
	   	protected KeyView()
	   	{
		   // KeyView is an inner class, so it uses the outer container's context; the container
		   // must be set before any key is created.
		   super(container.getContext());
	   	}	
	   	
	   	private boolean highlighted;
	   	public void setHighlighted(boolean highlighted)
	   	{
	   		this.highlighted=highlighted;
	   	}
	   	public int keyCode;
	   	public int flags;
	   	public float originX;
	   	public float originY;
        // Highlighted: grow the key and send key events 0x10 and 0x12; otherwise shrink it and send 0x11 (key up).
        public void toggle()
        {
        	if(highlighted)
        	{
    			FrameLayout.LayoutParams lparams=
    					(FrameLayout.LayoutParams)this.getLayoutParams();	
            	// Growing by 4 here and shrinking by 4 below keeps the size stable over a pair of
            	// toggles. The cast holds because show() adds keys with FrameLayout params.
            	lparams.width+=4;
            	lparams.height+=4;	
            	this.setLayoutParams(lparams);
    			m.s(4, keyCode,0x0010);
    			m.s(4, keyCode,0x0012);					        		
        		highlighted=false;
        	}else
        	{
    			FrameLayout.LayoutParams lparams=
    					(FrameLayout.LayoutParams)this.getLayoutParams();	
            	lparams.width-=4;
            	lparams.height-=4;	
            	this.setLayoutParams(lparams);
    			m.s(4, keyCode,0x0011);
    			Log.i("key event ", "mKeyCode: KEYUP "+keyCode);
        		highlighted=true;
        	}
        	
        }
	}
	public VirtualKeyboard(Context ctx, FrameLayout container) 
	{
		this.container=container;
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm= new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// The width is read only once, so show() sizes keys for the display as it was at
		// construction.
		screenWidth=dm.widthPixels;
	}

   
	
	final public void show()
	{
		if(visible) return;
		keys.clear();
		// For example, a width of 1080 gives 108-pixel keys, and the ten-key top row fills the
		// width exactly.
		int size=screenWidth/10;
		String[] rows={"QWERTYUIOP","ASDFGHJKL","ZXCVBNM"};
		for(int r=0;r<rows.length;r++)
			for(int c=0;c<rows[r].length();c++)
			{
				KeyView key=new KeyView();
				// This relies on KEYCODE_A through KEYCODE_Z being consecutive; for example, 'C'
				// maps to KEYCODE_A+2.
				key.keyCode=KeyEvent.KEYCODE_A+rows[r].charAt(c)-'A';
				// The origin fields mirror the margins set below: the grid column or row times the
				// key size.
				key.originX=c*size;
				key.originY=r*size;
				FrameLayout.LayoutParams lparams=new FrameLayout.LayoutParams(size,size);
				lparams.leftMargin=c*size;
				lparams.topMargin=r*size;
				container.addView(key,lparams);
				keys.add(key);
			}
		visible=true;

	}
	
	final public void hide()
	{
		if(!visible) return;
		visible=false;
		// Every tracked view is detached before the list is cleared, so a later show() starts from
		// an empty container.
		for(int i=0;i<keys.size();i++)
		{
			KeyView key = keys.get(i);
			container.removeView(key);
		}
		keys.clear();
	}
}
