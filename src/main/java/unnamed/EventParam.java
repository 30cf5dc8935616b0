package unnamed;

/**
 * One analytics event parameter: a numeric key (named by ParamKeys) and its reported value.
 */
public interface EventParam {
    int getKey();

    String getValue();
}
