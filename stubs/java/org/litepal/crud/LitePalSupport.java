// Stand-in for LitePal's LitePalSupport (org.litepal.crud), which no registry here serves: base of
// the mapped models; save() writes the object's public fields to its table through LitePal.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    // Row id: 0 until saved, set by LitePal when a row is read.
    private long id;

    public boolean save() {
        id = LitePal.save(this, id);
        return id > 0;
    }
}
