/*
 * Holds the static, in-memory catalog of drawing entries and looks entries up by id. LoadModel
 * builds a fresh list of 21 items with ids 1 to 21 in order, and GetbyId scans it linearly, so
 * LoadModel must run before any lookup.
 */
package com.bravaza.draw.boboiboy;

import java.util.ArrayList;

public class Bravaza_Model {
    
	public static ArrayList<BravazaItem> Items;
    
	/**
	 * Each call builds a new list, so references taken from Items earlier still point to the old
	 * list.
	 */
	public static void LoadModel(){
		Items = new ArrayList<BravazaItem>();
		Items.add(new BravazaItem(1,"img1.png","Boboiboy","n.png","Draw1" ));
		Items.add(new BravazaItem(2,"img2.png","Boboiboy 2","e.png","Draw2" ));
		Items.add(new BravazaItem(3,"img3.png","Tok Aba","n.png","Draw3" ));
		Items.add(new BravazaItem(4,"img4.png","Fang","e.png","Draw4" ));
		Items.add(new BravazaItem(5,"img5.png","Boboiboy 3","n.png","Draw5" ));
		Items.add(new BravazaItem(6,"img6.png","Probe","e.png","Draw6" ));
		Items.add(new BravazaItem(7,"img7.png","Yaya","n.png","Draw7" ));
		Items.add(new BravazaItem(8,"img8.png","Boboiboy 4","n.png","Draw8" ));
		Items.add(new BravazaItem(9,"img9.png","Ochobot","n.png","Draw9" ));
		Items.add(new BravazaItem(10,"img10.png","Boboiboy 5","n.png","Draw10" ));
		Items.add(new BravazaItem(11,"img11.png","Boboiboy 6","n.png","Draw11" ));
		Items.add(new BravazaItem(12,"img12.png","Boboiboy 7","n.png","Draw12" ));
		Items.add(new BravazaItem(13,"img13.png","Super Probe","n.png","Draw13" ));
		Items.add(new BravazaItem(14,"img14.png","Boboiboy 8","n.png","Draw14" ));
		Items.add(new BravazaItem(15,"img15.png","Boboiboy 9","h.png","Draw15" ));
		Items.add(new BravazaItem(16,"img16.png","Boboiboy 10","e.png","Draw16" ));
		Items.add(new BravazaItem(17,"img17.png","Gopal","e.png","Draw17" ));
		Items.add(new BravazaItem(18,"img18.png","Boboiboy 11","n.png","Draw18" ));
		Items.add(new BravazaItem(19,"img19.png","Mega Probe","e.png","Draw19" ));
		Items.add(new BravazaItem(20,"img20.png","Boboiboy 12","n.png","Draw20" ));
		Items.add(new BravazaItem(21,"img21.png","Ibu bu","e.png","Draw21" ));
	}
	
	/**
	 * Returns the first item whose Id equals id, or null when none matches; while Items is still
	 * null the loop throws NullPointerException. E.g. GetbyId(4) returns the Fang entry.
	 */
	public static BravazaItem GetbyId(int id){
		BravazaItem res = null;
		for(BravazaItem item : Items){
			if (item.Id == id){
				res = item;
				break;
			}
		}
		return res;
	}
}
