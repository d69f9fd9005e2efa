/*
 * Tests FileUtil's path helpers against a class loaded from "web app/WEB-INF/classes" inside a
 * temporary folder. getClassRealPath appends a relative path to the classes folder.
 * getContextRealPath appends it to "web app", the folder above WEB-INF. The expected paths keep
 * the space in "web app" as a plain space.
 */
package inno4.core.utils.file;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;

import inno4.core.utils.text.StringUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.util.FileCopyUtils;

public class FileUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** "web app/WEB-INF/classes" 폴더에서 로드한 클래스 (웹 애플리케이션의 클래스처럼) */
	private Class<?> webAppClass() throws Exception {
		File classes = new File(folder.getRoot(), "web app/WEB-INF/classes");
		String classFile = StringUtil.class.getName().replace('.', '/') + ".class";
		File copy = new File(classes, classFile);
		copy.getParentFile().mkdirs();
		FileCopyUtils.copy(StringUtil.class.getResourceAsStream("/" + classFile), new FileOutputStream(copy));
		// A null parent makes this loader define StringUtil itself from the copied file. Its code
		// source is then the temporary classes folder, not the test classpath.
		return new URLClassLoader(new URL[] { classes.toURI().toURL() }, null).loadClass(StringUtil.class.getName());
	}

	@Test
	public void appendsThePathToTheClassRoot() throws Exception {
		String root = new File(folder.getRoot(), "web app").getPath();

		// The root comes from File, but the appended part uses "/" separators.
		assertEquals(root + "/WEB-INF/classes/config/app.properties", FileUtil.getClassRealPath(webAppClass(), "config/app.properties"));
	}

	@Test
	public void appendsThePathToTheContextRoot() throws Exception {
		String root = new File(folder.getRoot(), "web app").getPath();

		assertEquals(root + "/upload/a.png", FileUtil.getContextRealPath(webAppClass(), "/upload/a.png"));
	}
}
