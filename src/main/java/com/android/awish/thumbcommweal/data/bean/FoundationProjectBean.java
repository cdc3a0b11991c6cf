/*
 * Serializable holder for one project record, with ints for the id, areadyGet and projects_need
 * and strings for the rest. The code does not relate any field to another. Nothing keeps areadyGet
 * at or below projects_need, and any progress figure has to be computed by callers.
 */
package com.android.awish.thumbcommweal.data.bean;

import java.io.Serializable;

public class FoundationProjectBean implements Serializable{
	private int projects_id;
	private String projects_name;
	private String projects_image;
	/**
	 * Example: with areadyGet 300 and projects_need 1200, 300 * 100 / 1200 gives 25. Dividing
	 * first, 300 / 1200, truncates to 0 in int arithmetic.
	 */
	private int areadyGet;
    /**
     * Defaults to 0 when never set, so a caller dividing by it must check for zero first or an
     * ArithmeticException is thrown.
     */
    private int projects_need;      
   private String projects_maker;  
   private String projects_detail;
	 private String doner;
	 private String projects_checkstate;
	
	   public String getDoner() {
		return doner;
	}
	public void setDoner(String doner) {
		this.doner = doner;
	}
	public String getProjects_detail() {
		return projects_detail;
	}
	public void setProjects_detail(String projects_detail) {
		this.projects_detail = projects_detail;
	}
	public int getAreadyGet() {
		return areadyGet;
	}
	public void setAreadyGet(int areadyGet) {
		this.areadyGet = areadyGet;
	}
	public int getProjects_need() {
		return projects_need;
	}
	public void setProjects_need(int projects_need) {
		this.projects_need = projects_need;
	}
	public String getProjects_maker() {
		return projects_maker;
	}
	public void setProjects_maker(String projects_maker) {
		this.projects_maker = projects_maker;
	}
	public String getProjects_checkstate() {
		return projects_checkstate;
	}
	public void setProjects_checkstate(String projects_checkstate) {
		this.projects_checkstate = projects_checkstate;
	}
	
	
	public int getProjects_id() {
		return projects_id;
	}
	public void setProjects_id(int projects_id) {
		this.projects_id = projects_id;
	}
	public String getProjects_name() {
		return projects_name;
	}
	public void setProjects_name(String projects_name) {
		this.projects_name = projects_name;
	}
	public String getProjects_image() {
		return projects_image;
	}
	public void setProjects_image(String projects_image) {
		this.projects_image = projects_image;
	}
	
}
