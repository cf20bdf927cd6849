/*
 * A selectable item whose equality rests on Id alone.
 */
package com.bramevel.common.beans.jsonreceive;

public class HobbyModel {
	private int Id;
	private String Name;
	private boolean selected;
	private int colorId;
	
	
	public int getColorId() {
		return colorId;
	}
	public void setColorId(int colorId) {
		this.colorId = colorId;
	}
	public int getId() {
		return Id;
	}
	public String getName() {
		return Name;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	@Override
	public boolean equals(Object o) {
		// Only Id counts: two instances with Id 5 but different Name, selected or colorId are
		// equal, and hashCode returns Id to match, so a HashSet keeps just one of them.
		if(o instanceof HobbyModel) {
			return ((HobbyModel) o).getId()==Id;
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		return Id;
	}
}
