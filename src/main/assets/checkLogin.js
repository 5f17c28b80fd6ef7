// Injected by SilentWebLogin into the member sign-in page after singIn.js, then called as
// checkLogin(). When the page is the answer to a refused sign-in, reports its message to the app.
function checkLogin() {
    var error = document.getElementById('login-error');
    if (error) {
        Android.errorLogin(error.textContent.trim());
    }
}
