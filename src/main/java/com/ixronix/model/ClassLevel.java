/*
 * Holds one class of a level as parsing fills ApplicationData.CLASS_LEVEL_LIST;
 * ResponseParsingTest shows a SubMenuName value becoming className. It implements Serializable
 * because it reaches NewBookNameDetailsActivity as the class_obj Intent extra. That screen reads
 * only the level and class ids from it.
 */
package com.ixronix.model;

import java.io.Serializable;

/**
 * Plain holder. Every field stays null until it is set.
 */
public class ClassLevel implements Serializable {
	private String levelId;
	private String classId;
	private String className;
	private String bookId;
	private String bookName;
	private String bookImage;
	
	public String getLevelId() {
		return levelId;
	}
	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}
	public String getClassId() {
		return classId;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getBookId() {
		return bookId;
	}
	public void setBookId(String bookId) {
		this.bookId = bookId;
	}
	public String getBookName() {
		return bookName;
	}
	public void setBookName(String bookName) {
		this.bookName = bookName;
	}
	public String getBookImage() {
		return bookImage;
	}
	public void setBookImage(String bookImage) {
		this.bookImage = bookImage;
	}
	
}
