/*
 * Mutable holder of nine int counters, each with a plain getter and setter that pass the value
 * through unchanged, with no range or sign checks. A counter that was never set reads 0, and
 * callers cannot tell it apart from a real zero. No counter is derived from another here, so
 * totals and their parts stay consistent only if whoever fills the object sets them that way.
 */
package com.android.awish.thumbcommweal.data.bean;

public class BasicDataBean {
    private int total_num;
	private int hope_num;

	public int getHope_num() {
		return hope_num;
	}

	public void setHope_num(int hope_num) {
		this.hope_num = hope_num;
	}
	private int share_num;
	public int getShare_num() {
		return share_num;
	}
	public void setShare_num(int share_num) {
		this.share_num = share_num;
	}
	/**
	 * Fields declared between methods still default to 0; where they sit in the class has no
	 * effect.
	 */
	private int taskTotal_num;
    private int article_num;  
    private int unUse_num;
    private int areadyUse_num;
    private int read_num;
    private int arrived_num;
    
    
	public int getTaskTotal_num() {
		return taskTotal_num;
	}
	public void setTaskTotal_num(int taskTotal_num) {
		this.taskTotal_num = taskTotal_num;
	}
		public int getTotal_num() {
		return total_num;
	}
	public void setTotal_num(int total_num) {
		this.total_num = total_num;
	}
	
	
	public int getArticle_num() {
		return article_num;
	}
	public void setArticle_num(int article_num) {
		this.article_num = article_num;
	}
	public int getUnUse_num() {
		return unUse_num;
	}
	public void setUnUse_num(int unUse_num) {
		this.unUse_num = unUse_num;
	}
	public int getAreadyUse_num() {
		return areadyUse_num;
	}
	public void setAreadyUse_num(int areadyUse_num) {
		this.areadyUse_num = areadyUse_num;
	}
	public int getRead_num() {
		return read_num;
	}
	public void setRead_num(int read_num) {
		this.read_num = read_num;
	}
	public int getArrived_num() {
		return arrived_num;
	}
	public void setArrived_num(int arrived_num) {
		this.arrived_num = arrived_num;
	}
    
}
