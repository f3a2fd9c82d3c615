/*
 * ViewModel that holds three LiveData streams: the advertising page, the news page and the
 * recommended news page. Each one wraps a Pagination in a DataResource. reload does nothing, and
 * clearData posts null to every stream.
 */
package app.home.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.base.entry.MainEntryManager;
import app.base.core.data.DataResource;
import app.mvvm.viewmodel.BaseViewModel;

import com.calvera.baselibrary.model.common.Pagination;
import com.calvera.home.model.vo.AdvertisingVO;
import com.calvera.home.mvvm.data.model.entity.News;

public class HomeDataViewModel extends BaseViewModel {
    public MutableLiveData<DataResource<Pagination<AdvertisingVO>>> advertisingLiveData = new MutableLiveData<>();
    public MutableLiveData<DataResource<Pagination<News>>> newsLiveData = new MutableLiveData<>();
    public MutableLiveData<DataResource<Pagination<News>>> recommendNewsLiveData = new MutableLiveData<>();

    public HomeDataViewModel(MainEntryManager entryManager) {
        super(entryManager);
    }

    @Override
    public void reload() {

    }

    @Override
    public void clearData() {
        // postValue hands the value to the main thread later, so this can be called from any
        // thread. Observers receive null and must treat it as "no data".
        advertisingLiveData.postValue(null);
        newsLiveData.postValue(null);
        recommendNewsLiveData.postValue(null);
    }
}
