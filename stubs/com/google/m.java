// Stand-in for the host program's input bridge, which is outside code: it logs each key event sent.
package com.google;

import android.util.Log;

public final class m {
	public static void s(int source, int keyCode, int event) {
		Log.i("m", source + " " + keyCode + " " + event);
	}
}
