/*
 * Static helpers over LitePal-stored viewing history. Adding updates the stored row with the same
 * vod id or else inserts a new row. Reading returns all rows newest first, and deleting removes
 * either the given rows or every row.
 */
package com.garleria.base.manager;

import com.garleria.base.entity.HistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;

public class HistoryManager {

    public static final String KEY_HISTORY = "KEY_HISTORY";

    public static void addHistory(HistoryEntity historyEntity) {
        List<HistoryEntity> all = LitePal.findAll(HistoryEntity.class);
        if (all != null && !all.isEmpty()) {
            for (HistoryEntity entity : all) {
                // Ids are compared with ==. Only the first match is updated and saved, and then
                // the method returns, so the passed entity is itself never saved in that case.
                if (entity.getVod_id() == historyEntity.getVod_id()) {
                    entity.setEnd_time(historyEntity.getEnd_time());
                    entity.setDrama(historyEntity.getDrama());
                    entity.setRelease_time(historyEntity.getRelease_time());
                    entity.setKeepHistoryTime(historyEntity.getKeepHistoryTime());
                    entity.save();
                    return;
                }
            }
        }
        historyEntity.save();
    }

    public static List<HistoryEntity> getHistory() {
        List<HistoryEntity> all = LitePal.findAll(HistoryEntity.class);
        if (all == null) {
            all = new ArrayList<>();
        }

        // The arguments are swapped to sort in descending keep-history time; for example, times 5,
        // 9, 7 come back as 9, 7, 5.
        Collections.sort(all, new Comparator<HistoryEntity>() {
            @Override
            public int compare(HistoryEntity o1, HistoryEntity t1) {
                return Long.compare(t1.getKeepHistoryTime(), o1.getKeepHistoryTime());
            }
        });
        return all;
    }

    public static void clear() {
        LitePal.deleteAll(HistoryEntity.class);
    }

    /**
     * Each row is deleted on its own; a null list throws.
     */
    public static void deleteHistory(List<HistoryEntity> list) {
        for (HistoryEntity historyEntity : list) {
            historyEntity.delete();
        }
    }
}
