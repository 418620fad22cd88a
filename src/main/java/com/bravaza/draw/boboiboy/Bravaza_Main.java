/*
 * Calls LoadModel before reading Items, then lists each item's Id as a string; a tap parses that
 * string back, looks the item up by Id and starts Bravaza_Detail with its FolderName as the Folder
 * extra.
 */
package com.bravaza.draw.boboiboy;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * The start: the list of drawings. A tap opens the chosen one in Bravaza_Detail.
 */
public class Bravaza_Main extends ListActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bravaza_Model.LoadModel();
		String[] ids = new String[Bravaza_Model.Items.size()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = String.valueOf(Bravaza_Model.Items.get(i).Id);
		setListAdapter(new BravazaAdapter(this, R.layout.list_item, ids));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The adapter holds Id strings, so the row's value turns back into the item's Id, not its
		// position.
		int itemId = Integer.parseInt((String) l.getItemAtPosition(position));
		Intent i = new Intent(this, Bravaza_Detail.class);
		i.putExtra("Folder", Bravaza_Model.GetbyId(itemId).FolderName);
		startActivity(i);
	}
}
