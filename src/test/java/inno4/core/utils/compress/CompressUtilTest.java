/*
 * Tests CompressUtil.compressFile by zipping a small text file in a temporary folder and reading
 * the archive back with zip4j. A password gives an encrypted entry that decrypts to the original
 * text. A null password gives a plain entry. A missing source file makes the call return false
 * instead of throwing.
 */
package inno4.core.utils.compress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStreamReader;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.util.FileCopyUtils;

public class CompressUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes "hello" as data.txt and zips it to data.zip beside it, asserting success.
	 * TemporaryFolder.newFile fails if the name already exists, so a test can call this only once.
	 */
	private String zip(String password) throws Exception {
		File target = folder.newFile("data.txt");
		FileCopyUtils.copy("hello".getBytes("UTF-8"), target);
		String zipPath = new File(folder.getRoot(), "data.zip").getPath();

		assertTrue(CompressUtil.compressFile(target.getPath(), zipPath, password));
		return zipPath;
	}

	private String content(ZipFile zip) throws Exception {
		// Reads the first entry only, since the archive holds the single zipped file. For an
		// encrypted archive the password must be set before this call.
		return FileCopyUtils.copyToString(new InputStreamReader(zip.getInputStream((FileHeader) zip.getFileHeaders().get(0)), "UTF-8"));
	}

	@Test
	public void zipsTheFileWithThePassword() throws Exception {
		ZipFile zip = new ZipFile(zip("secret"));

		assertTrue(zip.isEncrypted());
		zip.setPassword("secret");
		assertEquals("hello", content(zip));
	}

	@Test
	public void zipsWithoutPasswordWhenNoneIsGiven() throws Exception {
		ZipFile zip = new ZipFile(zip(null));

		assertFalse(zip.isEncrypted());
		assertEquals("hello", content(zip));
	}

	@Test
	public void falseWhenTheFileIsMissing() throws Exception {
		String missing = new File(folder.getRoot(), "missing.txt").getPath();

		assertFalse(CompressUtil.compressFile(missing, new File(folder.getRoot(), "missing.zip").getPath(), "secret"));
	}
}
