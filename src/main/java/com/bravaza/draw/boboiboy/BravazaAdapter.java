package com.bravaza.draw.boboiboy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Each entry is a numeric item id held as a string; rows are filled from the matching Bravaza_Model
 * item.
 */
public class BravazaAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final int rowResourceId;
	private final String[] Ids;

	public BravazaAdapter(Context context, int textViewResourceId, String[] objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.Ids = objects;
		this.rowResourceId = textViewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated on every call, and convertView is ignored.
		View rowView = inflater.inflate(rowResourceId, parent, false);

		ImageView imageView = rowView.findViewById(R.id.item_image);
		ImageView levelView = rowView.findViewById(R.id.imgArrow);
		TextView textView = rowView.findViewById(R.id.item_title);
		InputStream ims;
		InputStream levelStream;

		// The entry must parse as an int and match a loaded model Id. For example, "4" shows the
		// item named Fang.
		int id = Integer.parseInt(Ids[position]);

		String imageFile = Bravaza_Model.GetbyId(id).IconFile;
		String levelFile = Bravaza_Model.GetbyId(id).IconStep;
		textView.setText(Bravaza_Model.GetbyId(id).Name);
		
		 ims = null;
		try {
			// Icons are read from the assets "Icon" folder and level badges from "Level"; the names
			// come from IconFile and IconStep.
			ims = context.getAssets().open("Icon/" + imageFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Set the ImageView image from a Drawable
		Drawable d = Drawable.createFromStream(ims, null);
		try {
			if (ims != null)
				ims.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		imageView.setImageDrawable(d);
		
		levelStream = null;
		try {
			levelStream = context.getAssets().open("Level/" + levelFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Set the ImageView image from a Drawable
		Drawable level = Drawable.createFromStream(levelStream, null);
		try {
			if (levelStream != null)
				levelStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		levelView.setImageDrawable(level);
		
		return rowView;
	}
}
