/*
 * Stores an uploaded file under a tenant and category and describes where it went.
 */
package cn.com.qj.bff.service.fm;

import cn.com.qj.bff.domain.fm.FmFileReDomainBean;

import org.springframework.web.multipart.MultipartFile;

/**
 * 文件服务
 */
public interface FileService {
    FmFileReDomainBean saveFile(MultipartFile file, String tenantCode, String fileSort);
}
