/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package si.evlarix.filemanager.exception;

/**
 * Thrown when the registry cannot create a file.
 */
public class FileException extends Exception {

	public FileException(String message) {
		super(message);
	}
}
