/*
 * Holds a media file's name, type, extension and path, all of which may be null.
 */
package com.quavevik.howApp.entity

data class MediaInfoModel(
	val fileName: String?,
	val fileType: String?,
	val fileExtension: String?,
	val filePath: String?) {
	/**
	 * JvmName renames these getters so they don't clash on the JVM with the property getters the
	 * compiler generates.
	 */
	@JvmName("fileTypeOf") fun getFileType() = fileType
	@JvmName("filePathOf") fun getFilePath() = filePath
}
