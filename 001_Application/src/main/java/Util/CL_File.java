package Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CL_File {

	/**
	 * Copies the whole stream into the file, then closes the stream.
	 */
	public static void copy(InputStream in, File file) {
		
		// The stream is closed here whether or not the copy succeeds, so callers must not reuse
		// it.
		try (InputStream input = in) {
			Files.copy(input, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			// An IOException is only printed; the caller gets no signal that the file is missing
			// or partial.
			e.printStackTrace();
		}
	}

}
