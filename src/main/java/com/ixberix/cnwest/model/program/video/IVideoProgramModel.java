/*
 * Contract for fetching the program list of one channel id, with the result delivered through a
 * `Source` callback.
 */
package com.ixberix.cnwest.model.program.video;

import com.ixberix.cnwest.bean.VideoProgramBean;

import java.util.List;

import net.obvitra.common.Source;

public interface IVideoProgramModel extends Source {

    /**
     * 频道 id 对应的节目单
     */
    void getVideoProgram(String id, CallBack<List<VideoProgramBean>> callBack);
}
