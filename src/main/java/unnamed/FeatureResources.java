package unnamed;

import com.evlavo.kontaktkarte.dialer.R;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * String resources of the shop's feature lists: the basic features, and the pro features as
 * headline -> description (ProductsView lists the headlines, ProFeaturesView both).
 */
public final class FeatureResources {
    public static final List<Integer> basicFeatures = Arrays.asList(R.string.shop_feature_caller_id, R.string.shop_feature_spam_warning);

    public static final Map proFeatures = new LinkedHashMap();

    public static final Map features = proFeatures;

    static {
        proFeatures.put(R.string.shop_feature_block_spam, R.string.shop_feature_block_spam_description);
        proFeatures.put(R.string.shop_feature_block_numbers, R.string.shop_feature_block_numbers_description);
        proFeatures.put(R.string.shop_feature_silent_mode, R.string.shop_feature_silent_mode_description);
        proFeatures.put(R.string.shop_feature_ad_free, R.string.shop_feature_ad_free_description);
    }
}
