/*
 * Adds the FileId and FilePath of an uploaded file to the inherited ApiResult fields, next to
 * string keys and int codes declared as constants.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.domain.beans.jsonreceive.ApiResult;

public class UploadFileBase extends ApiResult {
	public static final String RELATION_ID = "RelationId";
	
	public static final String FILE_KIND_TYPE_KEY = "FileKind"; //文件种类Id
	public static final int TYPE_USETR_CERTIFY = 1; //认证照片
	public static final int TYPE_STUDENT_ANSWER = 3;
	public static final int TYPE_MESSAGE_PIC = 4;//发送的图片
	public static final int TYPE_QUESTION_REVIEW = 5;//批阅的图片
	public static final int TYPE_STUDENT_GROUP_ANSWER = 7;//协作
	public static final int TYPE_PHOTOGRAPHCOLLECTIONPIC = 8;//拍照收图
	public static final int TYPE_ARRANGE_WORK = 9;//排版组卷
	
	/**
	 * FileId stays 0 and FilePath null until they are set.
	 */
	private int FileId;
	private String FilePath;
	
	public int getFileId() {
		return FileId;
	}
	public String getFilePath() {
		return FilePath;
	}
	public void setFileId(int fileId) {
		FileId = fileId;
	}
	public void setFilePath(String filePath) {
		FilePath = filePath;
	}
}
