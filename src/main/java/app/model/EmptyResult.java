package app.model;

/**
 * Holds no fields, so parsing into it keeps nothing from the response.
 */
public class EmptyResult {
	public String getData() {
		// Always fails with a NullPointerException
		throw null;
	}
}
