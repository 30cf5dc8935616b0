/*
 * A mutable position and length pair with a fixed type tag. Only type 0 prints its fields in
 * toString; any other type uses Object's default. EMPTY is a shared zero range of type 0.
 */
package unnamed;

public final class TextRange {
	public static final TextRange EMPTY = new TextRange(0, 0, 0);
	public final int type;
	public int length;
	public int position;

	/**
	 * Leaves position and length at 0.
	 */
	public TextRange() {
		this.type = 3;
	}

	public TextRange(int position, int length, int type) {
		this.type = type;
		this.position = position;
		this.length = length;
	}

	@Override
	public String toString() {
		switch (this.type) {
			case 0:
				StringBuilder sb = new StringBuilder();
				sb.append(TextRange.class.getSimpleName())
						.append("[position = ").append(this.position).append(", length = ");
				return StringUtils3.appendEnd(this.length, "]", sb);
		}
		return super.toString();
	}
}
