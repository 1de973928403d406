package unnamed;

import com.google.gson.reflect.TypeToken;
import com.lordevo.youxianzeling.shitiduixiang.AIImageInfo;

import java.util.List;

/**
 * The Gson type of a list of AIImageInfo. It is made with the object that reads the list, which
 * it does not use.
 */
public class AIImageListType extends TypeToken<List<AIImageInfo>> {
    public AIImageListType(Object owner) {
    }
}
