// Stand-in for DanmakuFlameMaster (master.flame.danmaku, 0.9.25 API), written from this project's callers.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

/** A set of danmaku items. */
public interface IDanmakus {

    Collection<BaseDanmaku> getCollection();
}
