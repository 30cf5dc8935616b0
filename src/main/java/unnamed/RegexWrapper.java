/*
 * Wraps a compiled Pattern. matchAt tests for a match that starts exactly at an index, and
 * stripMatches removes every match from a string.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexWrapper implements Serializable {

   public final Pattern pattern;

   public RegexWrapper(String pattern) {
      // An invalid pattern throws PatternSyntaxException here, so it fails at construction, not at
      // first use.
      Pattern compiled = Pattern.compile(pattern);
      this.pattern = compiled;
   }

   // Matches only at the given index, looking past the region bounds.
   public final MatchResult matchAt(int index, String input) {
      // With anchoring bounds off, ^ matches at index only at a real line start; transparent
      // bounds let lookbehind and lookahead see text outside the region. Example: pattern "b"
      // matches "abc" at index 1 but yields null at index 0.
      Matcher matcher =
              this.pattern
                      .matcher(input)
                      .useAnchoringBounds(false)
                      .useTransparentBounds(true)
                      .region(index, input.length());
      return !matcher.lookingAt() ? null : new MatchResult(matcher, input);
   }

   public final String stripMatches(String input) {
      // Replacing every match with the empty string leaves the text between matches joined; input
      // with no match comes back with equal content.
      String result = this.pattern.matcher(input).replaceAll("");
      return result;
   }

   public final String toString() {
      return this.pattern.toString();
   }
}
