/*
 * Result of FileServiceImpl.saveFile. fileName keeps the client's original name, fileUrl holds the
 * local path the bytes were written to, and fileSort holds the category folder used.
 */
package cn.com.qj.bff.domain.fm;

/**
 * 上传文件(返回)
 */
public class FmFileReDomainBean {
    private String fileName;
    private String fileUrl;
    private String fileSort;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileSort() {
        return fileSort;
    }

    public void setFileSort(String fileSort) {
        this.fileSort = fileSort;
    }
}
