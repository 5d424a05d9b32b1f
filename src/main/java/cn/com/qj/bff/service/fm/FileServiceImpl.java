/*
 * saveFile first builds the target path from the configured root, then copies the upload stream to
 * disk, creating folders as needed. It then fills the result bean from the original name, the
 * written path and the category.
 */
package cn.com.qj.bff.service.fm;

import cn.com.qj.bff.domain.fm.FmFileReDomainBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * 上传文件写到 file.path/租户/分类 下,文件名新生成并保留扩展名
 */
@Service
public class FileServiceImpl implements FileService {
    @Value("${file.path}")
    private String filePath;

    @Override
    public FmFileReDomainBean saveFile(MultipartFile file, String tenantCode, String fileSort) {
        // Extension from the client's file name: "a.tar.gz" gives "gz". A name without a dot gives
        // null, and the stored file then has no extension.
        String extension = StringUtils.getFilenameExtension(file.getOriginalFilename());
        // A null tenantCode or fileSort makes Paths.get throw NullPointerException.
        Path dir = Paths.get(filePath, tenantCode, fileSort);
        // Random UUID with its dashes removed gives 32 hex characters, so two uploads with the
        // same original name get different stored names.
        Path target = dir.resolve(UUID.randomUUID().toString().replace("-", "") + (null == extension ? "" : "." + extension));
        try (InputStream in = file.getInputStream()) {
            // Creates the whole folder chain; does nothing if it already exists.
            Files.createDirectories(dir);
            // Without copy options this throws FileAlreadyExistsException if the target exists;
            // the stream is closed by the try block either way.
            Files.copy(in, target);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        FmFileReDomainBean fmFileReDomainBean = new FmFileReDomainBean();
        fmFileReDomainBean.setFileName(file.getOriginalFilename());
        // A local file system path, relative if file.path is relative; not a web address.
        fmFileReDomainBean.setFileUrl(target.toString());
        fmFileReDomainBean.setFileSort(fileSort);
        return fmFileReDomainBean;
    }
}
