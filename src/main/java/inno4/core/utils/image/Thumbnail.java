package inno4.core.utils.image;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Thumbnail {
	
    /**
     * 
     * <pre>
     * [Method NAME] : createThumbnail
     * [METHOD 설명] : 섬네일을 생성한다(원본과 같은 위치에 "thumb_" + 원본 파일명으로 저장).
     * [Parameter 설명] : rootPath(root 경로), uploadDir(업로드 디렉토리), fileRename(원본 파일 명), thumbnailSize(섬네일 이미지의 크기를 지정한다. (넓이x높이)), fileExt(파일 형식)
     * [사용 방법] : createThumbnail(String rootPath, String uploadDir, String fileRename, String thumbnailSize, String fileExt)
     * [RETURN 값] : void
     * </pre>
     *
     * @param rootPath(root 경로)
     * @param uploadDir(업로드 디렉토리)
     * @param fileRename(원본 파일 명)
     * @param thumbnailSize(섬네일 이미지의 크기를 지정한다. (넓이x높이))
     * @param fileExt(파일 형식)
     */
    public static void createThumbnail(String rootPath, String uploadDir, String fileRename, String thumbnailSize, String fileExt){
        try {                     
            BufferedImage bi = ImageIO.read(new File(
                rootPath
                + uploadDir
                + fileRename
            ));
            int thumbWidth = Integer.parseInt(thumbnailSize.split("x")[0]);
            int thumbHeight = Integer.parseInt(thumbnailSize.split("x")[1]);
             
            // Draw the scaled image
            BufferedImage thumbImg = new BufferedImage(thumbWidth, thumbHeight, BufferedImage.TYPE_INT_BGR);
            Graphics2D g2 = thumbImg.createGraphics();
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g2.drawImage(bi, 0, 0, thumbWidth, thumbHeight, null);
            g2.dispose();
     
            // Write the scaled image to the thumbnail file
            ImageIO.write(
                thumbImg, 
                fileExt, 
                new File(
                    rootPath
                    + uploadDir
                    + "thumb_"
                    + fileRename
                )
            );
        }catch(IOException e){
            e.printStackTrace();
        }
    }
	
}
