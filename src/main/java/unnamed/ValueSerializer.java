/*
 * Contract for turning values into encoder output and back, described by a TypeDescriptor.
 */
package unnamed;

public interface ValueSerializer
{
	Object deserialize(ValueDecoder decoder);

	TypeDescriptor getDescriptor();

	void serialize(ValueEncoder encoder, Object value);
}
