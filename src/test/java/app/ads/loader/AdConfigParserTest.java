package app.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ad.loader2.AdSource;
import ad.loader2.FallbackAdGroup;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.kk.adpack.config.AdConfig;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad config (as Remote Config serves it) becomes the ad positions the placements load and show. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigParserTest {

    private static final String CONFIG = "{\"ad_positions\":["
            + "{\"oid\":\"kb_feed_na\",\"format\":4,\"ads\":[[{\"value\":\"native-b\",\"priority\":1,\"source\":\"max\"},"
            + "{\"value\":\"native-a\",\"priority\":5,\"source\":\"max\"}]]},"
            + "{\"oid\":\"kb_unlock_rw\",\"format\":1,\"ads\":[[{\"value\":\"reward\",\"priority\":1,\"source\":\"max\"}]]},"
            + "{\"oid\":\"no_unit_id\",\"format\":4,\"ads\":[[{\"value\":\"\",\"priority\":1,\"source\":\"max\"}]]},"
            + "{\"oid\":\"no_source\",\"format\":4,\"ads\":[[{\"value\":\"x\",\"priority\":1}]]}],"
            + "\"ad_shares\":{\"kb_detail_na\":\"kb_feed_na\",\"kb_ghost_na\":\"not_configured\"},"
            + "\"ad_chains\":{\"feed_chain\":[\"kb_feed_na\",\"kb_detail_na\"],\"mixed_chain\":[\"kb_feed_na\",\"kb_unlock_rw\"]}}";

    private static List<AdSource> parse(String json) {
        AdConfig config = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
                .fromJson(json, AdConfig.class);
        return AdConfigParser.parsePositions(config);
    }

    private static List<String> keys(List<AdSource> sources) {
        List<String> keys = new ArrayList<>();
        for (AdSource source : sources) {
            keys.add(source.getKey());
        }
        return keys;
    }

    @Test
    public void positionsSharesAndChainsBecomeAdSources() {
        List<AdSource> sources = parse(CONFIG);

        // units without an id or a network are dropped with their position; a share of an unknown
        // position and a chain of fullscreen and view formats are skipped
        assertEquals(Arrays.asList("kb_feed_na", "kb_unlock_rw", "kb_detail_na", "feed_chain"), keys(sources));
        assertTrue(sources.get(1).isEnabled());
        assertTrue(!sources.get(0).isEnabled());
        assertTrue(sources.get(3) instanceof FallbackAdGroup);
    }

    @Test
    public void configWithoutPositionsGivesNoSources() {
        assertTrue(parse("{\"ad_positions\":[]}").isEmpty());
        assertTrue(parse("{}").isEmpty());
    }
}
