/*
 * Tests that Thumbnail.createThumbnail reads a 40x20 PNG from the upload folder under the given
 * root and writes a 10x5 copy beside it, named with a "thumb_" prefix.
 */
package inno4.core.utils.image;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ThumbnailTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void savesTheScaledImageBesideTheOriginal() throws Exception {
		File upload = folder.newFolder("upload");
		BufferedImage original = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		original.setRGB(0, 0, 0xff0000);
		ImageIO.write(original, "png", new File(upload, "a.png"));

		// As used here, the arguments are the root path, the folder under it, the file name, the
		// size as "width x height", and the output format.
		Thumbnail.createThumbnail(folder.getRoot().getPath(), "/upload/", "a.png", "10x5", "png");

		BufferedImage thumb = ImageIO.read(new File(upload, "thumb_a.png"));
		assertEquals(10, thumb.getWidth());
		assertEquals(5, thumb.getHeight());
	}
}
