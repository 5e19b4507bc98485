/*
 * Supplies the next page of advice entries for AdviceListFragment, reading and then replacing the
 * fragment's pageInfo on each load.
 */
package com.talvetor.palmHospital.healthInformation;

import android.content.Context;

import com.talvetor.common.base.BaseListLoader;
import com.talvetor.server.entity.AdviceEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class AdviceListLoader extends BaseListLoader {

    final AdviceListFragment fragment;

    AdviceListLoader(AdviceListFragment fragment, Context context, List<AdviceEntity> adviceList) {
        super(context, adviceList);
        this.fragment = fragment;
    }

    @Override
    public Object loadData() throws OperationFailedException, JSONException {
        return fetchPage();
    }

    /**
     * A pageCount of 0 means no page has been fetched yet; otherwise pageNo equal to pageCount
     * ends paging with null. With pageCount 3, pageNo 2 becomes 3 and page 3 is requested, and the
     * next call returns null.
     */
    public List<AdviceEntity> fetchPage() throws OperationFailedException, JSONException {
        // the last page has already been loaded
        if (fragment.pageInfo.pageCount != 0
                && fragment.pageInfo.pageCount == fragment.pageInfo.pageNo) {
            return null;
        }
        // pageNo is advanced before the request, so if getArticleList throws, the stored pageInfo
        // already points at the next page.
        fragment.pageInfo.pageNo++;
        fragment.pageInfo = fragment.mStub.getArticleList(fragment.pageInfo);
        fragment.getListView().setTotalPageNumber(fragment.pageInfo.pageCount);

        return fragment.pageInfo.articles;
    }

}
