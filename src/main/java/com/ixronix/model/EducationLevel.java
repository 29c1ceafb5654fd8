/*
 * Plain holder for an education level's name and its lists of classes and books. Setters store the
 * given references and getters return them, with no copying or checks.
 */
package com.ixronix.model;

import java.util.List;

public class EducationLevel {
	private String levelName;
	private List<ClassLevel> listOfClass;
	private List<Book> listOfBooks;
	
	
	
	
	public String getLevelName() {
		return levelName;
	}
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	public List<ClassLevel> getListOfClass() {
		return listOfClass;
	}
	public void setListOfClass(List<ClassLevel> listOfClass) {
		this.listOfClass = listOfClass;
	}
	public List<Book> getListOfBooks() {
		return listOfBooks;
	}
	public void setListOfBooks(List<Book> listOfBooks) {
		this.listOfBooks = listOfBooks;
	}
	
	
}
