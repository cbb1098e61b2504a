// Replacement for the patient platform's data class eh.entity.mpi.Patient: the fields the app reads and sends.
package eh.entity.mpi;

import com.syteza.ngaripatient.http.BaseResponse;

import java.io.Serializable;

/**
 * Serializable BaseResponse of public fields; all but fullHomeArea have getters, and only homeArea
 * has a setter.
 */
public class Patient implements BaseResponse, Serializable {
    public String mpiId;
    public String patientName;
    public String patientSex;
    public String birthday;
    public Integer age;
    public String idcard;
    public String mobile;
    public String homeArea;
    public String fullHomeArea;
    public String photo;

    public String getMpiId() { return mpiId; }
    public String getPatientName() { return patientName; }
    public String getPatientSex() { return patientSex; }
    public String getBirthday() { return birthday; }
    public Integer getAge() { return age; }
    public String getIdcard() { return idcard; }
    public String getMobile() { return mobile; }
    public String getHomeArea() { return homeArea; }
    public void setHomeArea(String homeArea) { this.homeArea = homeArea; }
    public String getPhoto() { return photo; }
}
