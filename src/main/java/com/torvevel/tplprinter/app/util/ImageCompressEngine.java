/*
 * Compresses the images chosen in the picker with Luban and leaves files below the ignoreBy
 * threshold of 100 as they are. The picker's result listener and this engine are given to a
 * CompressCallback, which receives the outcome of the compression.
 */
package com.torvevel.tplprinter.app.util;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.r0_2;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

import callback.CompressCallback;

import top.zibin.luban.Luban;

public class ImageCompressEngine implements CompressFileEngine {

	@Override
	public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
		Luban.with(context).load(source).ignoreBy(100).setRenameListener(new r0_2()).filter(new r0_2())
				.setCompressListener(new CompressCallback(this, call, 21)).launch();
	}
}
