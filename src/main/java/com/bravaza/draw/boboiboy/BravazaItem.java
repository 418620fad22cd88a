/*
 * Holds one drawing entry's id, display name, folder name and the asset file names that
 * BravazaAdapter loads from Icon/ and Level/.
 */
package com.bravaza.draw.boboiboy;

public class BravazaItem {
	
	public int Id;
	public String IconFile;
	public String IconStep;
	public String Name;
	public String FolderName;
	
	public BravazaItem(int id, String iconfile,String name,String iconstep,String foldername){
		this.Id = id;
		this.IconFile = iconfile;
		this.Name = name;
		this.IconStep = iconstep;
		this.FolderName = foldername;
	}
}
