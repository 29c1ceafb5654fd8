/*
 * Holds one book of a class: its level, class and book ids, name, image and PDF link.
 * NewBookNameDetailsActivity reads the ids from ApplicationData.BOOK_NAME_LIST to ask for a book's
 * files. It is not Serializable, so unlike ClassLevel it cannot travel as a Serializable Intent
 * extra.
 */
package com.ixronix.model;

/**
 * Plain holder. Every field stays null until it is set.
 */
public class Book {
	private String levelId;
	private String classId;
	private String bookId;
	private String bookName;
	private String bookImage;
	/**
	 * ResponseParsingTest shows this taking a file entry's FILE value.
	 */
	private String bookPdfLink;
	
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
	public String getBookPdfLink() {
		return bookPdfLink;
	}
	public void setBookPdfLink(String bookPdfLink) {
		this.bookPdfLink = bookPdfLink;
	}
	
}
