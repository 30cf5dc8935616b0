package unnamed;

/**
 * Creates {@link ExtractorResult} instances from an {@link ExtractorInput}.
 */
public interface ExtractorFactory {

  /**
   * Creates a result for the given input.
   *
   * @param input The {@link ExtractorInput} from which data is being read.
   * @return A new {@link ExtractorResult}.
   */
  ExtractorResult createExtractor(ExtractorInput input, long inputLength);

  /**
   * Does nothing by default.
   */
  default void onReset() {};

}
