package inno4.core.utils.property;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyProcessor {
    /*
     * property 파일에서 일치하는 key값을 가져오는 메소드
     * 
     * @param String propertyFilePath
     * @param String propertyKey
     * @return String
     * @throws IOException, NullPointerException
     */
    public static String getProperty(String propertyFilePath, String propertyKey) throws IOException, NullPointerException {
        String retKey = null;
        Properties prop = new Properties();

        // The path is resolved by the context class loader, not the file system. A missing
        // resource gives null, and load then throws NullPointerException.
        InputStream fis = Thread.currentThread().getContextClassLoader().getResourceAsStream(propertyFilePath);

        prop.load(fis);
        // Null when the key is absent.
        retKey = prop.getProperty(propertyKey);

        fis.close();

        return retKey;
    }
}
